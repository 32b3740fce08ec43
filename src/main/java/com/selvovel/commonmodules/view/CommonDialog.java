package com.selvovel.commonmodules.view;

import android.content.Context;

import com.selvovel.commonmodules.R;

/**
 * The confirm dialog under the name the search history page uses: a MyDialog whose negative and
 * positive buttons carry the ids fe and ff that its listener checks.
 */
public class CommonDialog extends MyDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder extends MyDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected MyDialog newDialog(Context context) {
            return new CommonDialog(context);
        }

        @Override
        public CommonDialog create() {
            CommonDialog dialog = (CommonDialog) super.create();
            dialog.findViewById(R.id.dialog_negtive).setId(R.id.fe);
            dialog.findViewById(R.id.dialog_positive).setId(R.id.ff);
            return dialog;
        }
    }
}
