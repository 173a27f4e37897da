package e.i.d.f;

/**
 * The callbacks that a close button (d_2) is given.
 */
public interface d2 {
}
