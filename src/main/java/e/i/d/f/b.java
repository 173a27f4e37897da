/*
 * On click, hides the whole container recorded in the d_2 it was built with, not only the button,
 * by setting it to GONE.
 */
package e.i.d.f;

import android.view.View;

/**
 * Click listener of a close button: closes (hides) the container the button was added to.
 */
public final class b implements View.OnClickListener {

  public final d_2 closeButton;

  public b(d_2 closeButton) {
    this.closeButton = closeButton;
  }

  @Override
  public void onClick(View v) {
    closeButton.container.setVisibility(View.GONE);
  }
}
