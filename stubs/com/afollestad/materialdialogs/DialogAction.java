// Stand-in for material-dialogs' DialogAction (the registry's material-dialogs needs support libraries it does not serve).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
