/*
 * Shows a fragment inside a dialog. onCreateView builds an empty FrameLayout with a fixed id at
 * the stored height, onViewCreated then adds the supplier's fragment into it through the child
 * fragment manager, and onDismiss passes the close on to the listener. Set fragmentProvider and
 * height before the view is created, since both are read only then.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Supplier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;

/**
 * A dialog holding a page's fragment (the provider's) in its container, at the height set; its
 * dismiss listener (f) is told when it closes.
 */
public class ContainerDialogFragment extends DialogFragment {
    public Supplier<Fragment> fragmentProvider;
    public DialogInterface.OnDismissListener dismissListener;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public void setHeight(int height) {
        this.height = height;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.container_dialog_content);
        // The width always fills the parent; only the height comes from the field, which is
        // MATCH_PARENT unless setHeight ran first.
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (fragmentProvider != null) {
            // commitAllowingStateLoss lets the add go through even after the state was saved; with
            // no provider the dialog stays empty.
            getChildFragmentManager().beginTransaction().add(R.id.container_dialog_content, fragmentProvider.get()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
