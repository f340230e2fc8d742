// Stand-in for the ad service's reward listener (the ad service is not rebuilt here).
package d.b.b.a.a.x;

public interface c_2 {
    void a(b_2 reward);
}
