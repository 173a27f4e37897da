package e.i.d.f;

import android.view.View;

/**
 * Click listener of a close button: closes (hides) the container the button was added to.
 */
public final class b implements View.OnClickListener {

  public final d_2 a;

  public b(d_2 closeButton) {
    this.a = closeButton;
  }

  @Override
  public void onClick(View v) {
    a.d.setVisibility(View.GONE);
  }
}
