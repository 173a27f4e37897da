package e.i.d.f;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import miletec.hapymod.hapy.R;

/**
 * Adds a close button to the container. The button stays GONE until something makes it visible.
 */
public final class d_2 {

  public final g_2 c;
  public final ViewGroup d;
  public final d2 e;
  public final String f;

  public Handler b;

  public ImageButton a;

  public d_2(g_2 host, ViewGroup container, d2 callbacks, String tag) {
    this.c = host;
    this.d = container;
    this.e = callbacks;
    this.f = tag;

    a = new ImageButton(container.getContext());
    // Bound to the main looper, so posted work runs on the UI thread whichever thread builds this.
    b = new Handler(Looper.getMainLooper());

    a.setBackground(null);
    a.setImageResource(R.drawable.btn_presage_mraid_close);
    FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    );
    buttonLayoutParams.gravity = Gravity.RIGHT;
    a.setLayoutParams(buttonLayoutParams);
    a.setOnClickListener(new b(this));
    a.setVisibility(View.GONE);

    container.addView(a, buttonLayoutParams);
  }

}
