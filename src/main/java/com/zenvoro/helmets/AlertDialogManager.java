package com.zenvoro.helmets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a simple alert with a title, a message and an OK button.
 */
public class AlertDialogManager {

	/**
	 * The icon follows status: true shows success, false shows fail, null shows none.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		int icon = 0;
		if (status != null) {
			icon = status ? R.drawable.success : R.drawable.fail;
		}
		show(context, title, message, icon);
	}

	/**
	 * Same alert with the attention icon, unless status is null.
	 */
	public void showAlertDialog_Attention(Context context, String title, String message, Boolean status) {
		show(context, title, message, status != null ? R.drawable.attention : 0);
	}

	private void show(Context context, String title, String message, int icon) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		if (icon != 0) {
			alertDialog.setIcon(icon);
		}
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new OkListener());
		alertDialog.show();
	}

	// The OK button closes the alert on its own.
	class OkListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
		}
	}
}
