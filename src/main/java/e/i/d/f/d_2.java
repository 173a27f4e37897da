/*
 * Keeps its four constructor arguments and builds a hidden close-image button pinned right in the
 * container, plus a main-looper handler. Clicks go to a listener of type b built around this
 * instance.
 */
package e.i.d.f;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import miletec.hapymod.hapy.R;

public final class d_2 {

  public final g_2 host;
  public final ViewGroup container;
  public final d2 callbacks;
  public final String tag;

  public Handler handler;

  public ImageButton button;

  public d_2(g_2 host, ViewGroup container, d2 callbacks, String tag) {
    this.host = host;
    this.container = container;
    this.callbacks = callbacks;
    this.tag = tag;

    button = new ImageButton(container.getContext());
    // Tied to the main looper, so anything posted through it runs on the UI thread that owns the
    // button.
    handler = new Handler(Looper.getMainLooper());

    button.setBackground(null);
    button.setImageResource(R.drawable.btn_presage_mraid_close);
    FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    );
    buttonLayoutParams.gravity = Gravity.RIGHT;
    button.setLayoutParams(buttonLayoutParams);
    button.setOnClickListener(new b(this));
    // Starts GONE, so it takes no layout space until made visible.
    button.setVisibility(View.GONE);

    // Each new instance adds one more button to the container.
    container.addView(button, buttonLayoutParams);
  }

}
