package e.i.d.f;

/**
 * The host that a close button (d_2) is made for.
 */
public interface g_2 {
}
