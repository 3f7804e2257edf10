/*
 * Checks that an InvocationDelegate-backed dynamic proxy passes a Function call through to its
 * target and returns the result. It also checks that a failure thrown by the target reaches the
 * caller as the same instance.
 */
package proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.function.Function;

import org.junit.Test;

import target.ProxyTarget;

public class InvocationDelegateTest {

    @Test
    @SuppressWarnings("unchecked")
    public void forwardsCallsAndRethrowsTheTargetsExceptionUnwrapped() {
        IllegalStateException failure = new IllegalStateException();
        // The intersection cast makes the lambda implement both ProxyTarget and Function, so the
        // delegate's target can answer Function calls.
        ProxyTarget target = (ProxyTarget & Function<String, Integer>) text -> {
            if (text.isEmpty()) {
                throw failure;
            }
            return text.length();
        };
        Function<String, Integer> proxy = (Function<String, Integer>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Function.class},
                new InvocationDelegate(target));

        assertEquals(Integer.valueOf(5), proxy.apply("hello"));
        // assertSame requires the original exception object, so any wrapper thrown in its place
        // fails the test.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> proxy.apply("")));
    }
}
