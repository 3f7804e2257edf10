package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import target.ProxyTarget;

/**
 * This class implements a generic proxy delegate for interface implementations.
 *
 * It forwards calls to arbitrary interface methods to allow using instances
 * of {@link ProxyTarget} as if they were any other interface.
 * Arguments of calls are passed through reflective calls.
 */
public final class InvocationDelegate implements InvocationHandler {
    public final ProxyTarget target;

    /**
     * Construct an instance which delegates to the corresponding {@link ProxyTarget}.
     *
     * @param target The ProxyTarget to delegate to
     */
    public InvocationDelegate(ProxyTarget target) {
        this.target = target;
    }

    /**
     * Forward invocations to the target {@link ProxyTarget}.
     */
    @Override
    public Object invoke(Object thisObj, Method method, Object[] args) throws Throwable {
        // The declaring interface is resolved by name through ProxyTarget's class loader, so the
        // type as that loader sees it is used, which may differ from the proxy's own.
        ClassLoader loader = ProxyTarget.class.getClassLoader();

        try {
            Class<?> delegateClass = Class.forName(method.getDeclaringClass().getName(), true, loader);
            Class<?>[] argumentTypes = method.getParameterTypes();

            // Only methods declared directly on that type are found, not inherited ones.
            Method delegateMethod = delegateClass.getDeclaredMethod(
                    method.getName(),
                    argumentTypes
            );

            return delegateMethod.invoke(target, args);
        } catch (InvocationTargetException exception) {
            // Unwrap so callers see the exception the target threw rather than the reflection
            // wrapper.
            throw exception.getTargetException();
        } catch (ReflectiveOperationException exception) {
            throw new RuntimeException("Reflection failed for method " + method, exception);
        }
    }
}
