/*
 * Registers a gRPC load balancer provider under the policy name pick_first that is always
 * available, reports priority 5 and creates a PickFirstLoadBalancer for each helper.
 */
package app.core;

import io.grpc.LoadBalancer;
import io.grpc.NameResolver;

import java.util.Map;

public final class PickFirstProvider extends io.grpc.LoadBalancerProvider {
    public static final int priority;

    static {
        priority = 0;
    }

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new PickFirstLoadBalancer(helper);
    }

    @Override
    public String getPolicyName() {
        return "pick_first";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> map) {
        // Ignores the supplied config map and wraps a fixed string as the parsed config.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }
}
