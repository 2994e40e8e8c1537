/*
 * Base for the app's custom dialogs. Subclasses set the title, icon and button texts, then call
 * buildDialog with their content view to get an AppCompatDialog inside the shared frame. Every
 * shown button routes to this class's onClick, which does nothing here and is overridden by
 * subclasses to act on OK.
 */
package app.costs.fuel;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.replacement.free.R;

public class BaseDialog extends DialogFragment implements View.OnClickListener {
  private String title = "";
  private String positiveText = "";
  private String negativeText = "";
  private String neutralText = "";
  /**
   * -1 means no icon, and buildDialog hides the image in that case.
   */
  private int iconRes = -1;

  public void setPositiveText(String text) {
    positiveText = text;
  }

  public void setNegativeText(String text) {
    negativeText = text;
  }

  public void setIconRes(int resId) {
    iconRes = resId;
  }

  public void setTitle(String aTitle) {
    title = aTitle;
  }

  /**
   * Shared click target for all visible buttons. A subclass that shows more than one button must
   * tell them apart by the view passed in.
   */
  @Override
  public void onClick(View v) {
  }

  public Dialog buildDialog(View content) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View dialog = inflater.inflate(com.replacement.free.R.layout.dlg_base_style, null);
    ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
    if (iconRes != -1)
      icon.setBackgroundResource(iconRes);
    else
      icon.setVisibility(View.GONE);
    ((TextView)dialog.findViewById(R.id.title)).setText(title);
    // The content is wrapped to its own size and added to the frame's FrameLayout slot.
    ViewGroup container = (FrameLayout) dialog.findViewById(R.id.content);
    content.setLayoutParams(new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
    container.addView(content);

    AppCompatButton ok = (AppCompatButton) dialog.findViewById(R.id.btn0);
    // A button is shown only when its text is non-empty. Otherwise it is gone and has no listener,
    // as with the negative button in every subclass here.
    if (!positiveText.equals("")) {
      ok.setOnClickListener(this);
      ok.setText(positiveText);
    } else ok.setVisibility(View.GONE);
    AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btn1);
    if (!negativeText.equals("")) {
      cancel.setOnClickListener(this);
      cancel.setText(negativeText);
    }
    else cancel.setVisibility(View.GONE);
    AppCompatButton neutral = (AppCompatButton) dialog.findViewById(R.id.btn2);
    if (!neutralText.equals("")) {
      neutral.setOnClickListener(this);
      neutral.setText(neutralText);
    } else neutral.setVisibility(View.GONE);

    // The inflated frame becomes the whole content of the dialog, so no platform title or buttons
    // are used.
    AppCompatDialog builder = new AppCompatDialog(getActivity());
    builder.setContentView(dialog);
    return builder;
  }
}
