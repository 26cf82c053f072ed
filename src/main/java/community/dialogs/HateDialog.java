/*
 * Subclass of MaterialDialog built from a builder, adding no behavior.
 */
package community.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

public class HateDialog extends MaterialDialog {
    protected HateDialog(MaterialDialog.Builder builder) {
        super(builder);
    }
}
