/*
 * Value type pairing a radio button's view id with its label, with equality, hashing and text form
 * all based on both fields.
 */
package app.ui.common;

import app.util.Strings;

import u.s.c.i;

public final class RadioButtonInfo {
    public final int id;
    public final String text;

    public RadioButtonInfo(int id, String text) {
        i.e(text, "text");
        this.id = id;
        this.text = text;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("RadioButtonInfo(id=");
        sb.append(this.id);
        sb.append(", text=");
        return Strings.appendTwoAndBuild(sb, this.text, ")");
    }

    @Override
    public int hashCode() {
        // The id is weighted by 31 before the text's hash is added, so id 2 contributes 62.
        int hash = this.id * 31;
        String str = this.text;
        return hash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a RadioButtonInfo, null included, is unequal.
        if (obj instanceof RadioButtonInfo) {
            RadioButtonInfo other = (RadioButtonInfo) obj;
            if (this.id == other.id && i.a(this.text, other.text)) {
                return true;
            }
        }
        return false;
    }
}
