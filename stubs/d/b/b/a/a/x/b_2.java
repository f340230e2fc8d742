// Stand-in for the ad service's reward item (the ad service is not rebuilt here).
package d.b.b.a.a.x;

public interface b_2 {
}
