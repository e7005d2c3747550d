/*
 * Custom AlertDialog built from R.layout.dialog. The constructor inflates the layout and caches
 * the title, message, input, button and close views. It starts with the input and both action
 * buttons hidden, and loads a banner ad unless the noAd preference is true. The set and show
 * methods then reveal only the parts a caller asks for. setMessage and showInput each hide the
 * other's view, so the message and the input field are never visible together. The layout is
 * attached to the dialog window in onCreate.
 */
package studio.elmelin.moneydrop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import studio.elmelin.storage.AppHelper;

public class PromptDialog extends AlertDialog {

    /**
     * Public so callers, such as Play's nickname flow, can read the typed text once the dialog is
     * confirmed.
     */
    public EditText input;

    /** Click listeners. */
    OnClickListener positiveListener = null;
    OnClickListener negativeListener = null;

    /** Views. */
    TextView titleView, messageView;
    Button okButton, cancelButton;
    View contentView, closeButton;
    AdView adView;
    
    Context context;
    

    /**
     * The views exist once the constructor returns, so setTitle, setMessage and the button setters
     * work before show() is called.
     */
    public PromptDialog(Context context) {
        super (context);
        
        this.context = context;
        // Content view.
        contentView = LayoutInflater.from (this.context).inflate (R.layout.dialog, null);

        // Cache views.
        titleView = (TextView) contentView.findViewById(R.id.title);
        messageView = (TextView) contentView.findViewById(R.id.txt);
        okButton = (Button) contentView.findViewById(R.id.ok);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        input = (EditText) contentView.findViewById(R.id.edt);
        closeButton = contentView.findViewById(R.id.close);

        // Initialize views.
        input.setVisibility(View.GONE);
        // Buttons stay hidden until a matching set...Button call, so a dialog built without them
        // shows only its close control.
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        adView = (AdView) contentView.findViewById(R.id.ad);

        // Add listeners.
        closeButton.setOnClickListener (new DialogConfirmClickListener(this));

        // Create ad request
      
        
        if (!AppHelper.getBoolean(this.context, "noAd")) {
          // The ad listener is only attached when an ad request is made. With noAd set, the AdView
          // is left without a request.
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.setAdListener(new BannerAdListener(this));
          adView.loadAd(adRequest);
        }
    }

    /**
     * Switches the body to text entry. A later setMessage switches it back.
     */
    public void showInput () {
        input.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    /** Utility methods. */
    public void setPositiveButton (String title, OnClickListener listener) {
        okButton.setVisibility(View.VISIBLE);
        okButton.setText (title);
        positiveListener = listener;
        // The listener is also kept in positiveListener. The button itself is wired through
        // DialogPositiveListener, which receives both this dialog and the listener.
        okButton.setOnClickListener (new DialogPositiveListener(this, listener));
    }

    public void setNegativeButton (String title, OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText (title);
        negativeListener = listener;
        cancelButton.setOnClickListener (new DialogNegativeListener(this, listener));
    }

    /** Overriden methods. */
    @Override
    protected void onCreate (Bundle savedInstances) {
        super.onCreate (savedInstances);
        // The inflated view is only attached here, so every constructor-time change to it is
        // already in place when the dialog first appears.
        setContentView (contentView);
        // Let the dialog take focus so the input can raise the keyboard
        getWindow().clearFlags (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void setMessage (CharSequence message) {
        messageView.setText (message);
        messageView.setVisibility(View.VISIBLE);
        // Showing a message always hides the input, even after showInput was called.
        input.setVisibility(View.GONE);
    }

    @Override
    public void setTitle (CharSequence title) {
        titleView.setText (title);
    }
}
