/*
 * Fragment helpers that fail fast. getArg reads a Serializable argument and throws
 * UnexpectedStateException when the bundle, the key or the value is missing. setActionBarTitle
 * sets the title on the host activity's support action bar, and getArgument and setToolbarTitle
 * only delegate to these two.
 */
package app.ui.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import androidx.appcompat.app.AppCompatActivity;

import u.s.c.i;

import app.state.UnexpectedStateException;
import app.util.Strings;

public final class FragmentExtensionsKt {
	public static final <T> T getArg(Fragment fragment, String argName) {
		i.e(fragment, "$this$getArg");
		i.e(argName, "argName");
		Serializable serializable = null;
		Bundle arguments = fragment.getArguments();
		if (arguments != null) {
			serializable = arguments.getSerializable(argName);
		}
		// Any non-null value is an Object, so this check only keeps null as null.
		if (!(serializable instanceof Object)) {
			serializable = null;
		}
		if (serializable != null) {
			// The cast is unchecked, so a value of the wrong type surfaces as ClassCastException
			// where the caller uses it as T.
			return (T) serializable;
		}
		throw new UnexpectedStateException(Strings.concat("No argument ", argName), null, 2);
	}

	public static final void setActionBarTitle(Fragment fragment, int titleRes) {
		i.e(fragment, "$this$setActionBarTitle");
		// requireActivity throws when the fragment isn't attached, and the cast fails when the
		// host isn't an AppCompatActivity.
		AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
		i.e(activity, "$this$requireActionBar");
		androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleRes);
		} else {
			throw new UnexpectedStateException("Support action bar must be set", null, 2);
		}
	}

	/** Same as getArg, under the name most callers use. */
	public static final <T> T getArgument(Fragment fragment, String argName) {
		return getArg(fragment, argName);
	}

	/** Same as setActionBarTitle. */
	public static final void setToolbarTitle(Fragment fragment, int titleRes) {
		setActionBarTitle(fragment, titleRes);
	}
}
