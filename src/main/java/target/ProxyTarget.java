package target;

/**
 * An object that an {@link proxy.InvocationDelegate} forwards calls to.
 *
 * Its class also implements each interface that it is to be used as.
 */
public interface ProxyTarget {
}
