// Stand-in for the maker's dialog button enum.
package com.zenvirix.hhsoftsdkkit.utils.dialog;

public enum HHSoftDialogActionEnum {
    POSITIVE,
    NEGATIVE
}
