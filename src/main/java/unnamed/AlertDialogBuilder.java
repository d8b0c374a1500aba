/*
 * Collects dialog settings on a DialogParams that wraps a themed context, then builds an
 * AlertDialog2 from them in create(). The setters only record values and return the builder for
 * chaining. Nothing reaches a dialog until create() copies each non-null setting onto the dialog's
 * controller. Each create() call makes a new dialog from the same params, so later setter calls
 * affect only dialogs created afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class AlertDialogBuilder {
    /**
     * Shared by every setter and by create(). Its context is the themed wrapper, so string lookups
     * and list inflation use the resolved theme.
     */
    public final DialogParams params;
    public final int themeResId;

    public AlertDialogBuilder(Context context) {
        // Theme 0 is first resolved against the context, and that resolved id is what the
        // two-argument constructor receives.
        this(context, AlertDialog2.resolveTheme(context, 0));
    }

    public AlertDialogBuilder(Context context, int i) {
        // The wrapper uses the resolved theme, while themeResId keeps the argument exactly as
        // passed and is later handed to the AlertDialog2 constructor.
        this.params = new DialogParams(new ContextThemeWrapper(context, AlertDialog2.resolveTheme(context, i)));
        this.themeResId = i;
    }

    public AlertDialog2 create() {
        AlertDialog2 alertDialog = new AlertDialog2(this.params.context, this.themeResId);
        DialogParams params = this.params;
        View view = params.headerView;
        y7 alertController = alertDialog.controller;
        // A header view takes precedence: when one is set, the title and icon are not applied at
        // all.
        if (view != null) {
            alertController.w = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                alertController.d = charSequence;
                TextView textView = alertController.u;
                // The text is always stored on the controller, and it is also pushed into this
                // TextView right away when the view already exists.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                alertController.s = drawable;
                ImageView imageView = alertController.t;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown before its drawable is set.
                    imageView.setVisibility(0);
                    alertController.t.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = params.message;
        if (charSequence2 != null) {
            alertController.e = charSequence2;
            TextView textView2 = alertController.v;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = params.positiveButtonText;
        if (charSequence3 != null) {
            // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A button is
            // added only when its text is non-null, and its listener may be null.
            alertController.c(-1, charSequence3, params.positiveButtonListener);
        }
        CharSequence charSequence4 = params.negativeButtonText;
        if (charSequence4 != null) {
            alertController.c(-2, charSequence4, params.negativeButtonListener);
        }
        if (params.adapter != null) {
            AlertController$RecycleListView recycleListView = (AlertController$RecycleListView) params.inflater.inflate(alertController.A, null);
            int i = params.cancelable ? alertController.B : alertController.C;
            ListAdapter listAdapter = params.adapter;
            alertController.x = listAdapter != null ? listAdapter : new x7(params.context, i, android.R.id.text1, null);
            alertController.y = params.checkedItem;
            if (params.itemClickListener != null) {
                recycleListView.setOnItemClickListener(new ItemClickListener(params, alertController, (byte) 0));
            }
            if (params.cancelable) {
                // 1 is ListView.CHOICE_MODE_SINGLE, which is enabled only when params.cancelable
                // is true.
                recycleListView.setChoiceMode(1);
            }
            alertController.f = recycleListView;
        }
        View view2 = params.customView;
        if (view2 != null) {
            alertController.g = view2;
            alertController.h = false;
        }
        // These values are fixed whatever the params hold: the dialog can always be cancelled,
        // including by a touch outside it, and any cancel or dismiss listener is cleared.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            alertDialog.setOnKeyListener(onKeyListener);
        }
        return alertDialog;
    }

    public Context getContext() {
        return this.params.context;
    }

    public AlertDialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams dialogParams = this.params;
        // The resource id is turned into text at call time through the themed context. A second
        // call replaces both the text and the listener.
        dialogParams.negativeButtonText = dialogParams.context.getText(i);
        dialogParams.negativeButtonListener = onClickListener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams dialogParams = this.params;
        dialogParams.positiveButtonText = dialogParams.context.getText(i);
        dialogParams.positiveButtonListener = onClickListener;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence charSequence) {
        this.params.title = charSequence;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.params.customView = view;
        return this;
    }
}
