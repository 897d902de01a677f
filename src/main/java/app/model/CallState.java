/*
 * A closed set of call states: Empty, with a shared INSTANCE, and Started, which holds the
 * CallInfo of a running call.
 */
package app.model;

import app.call.usecase.CallInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CallState {
    public CallState() {
    }

    /**
     * This constructor only delegates to the no-arg one; both subclasses pass null for the marker.
     */
    public CallState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Empty extends CallState {
        /**
         * There is no equals override and the constructor is public, so an identity check matches
         * only this shared instance and not other Empty objects.
         */
        public static final CallState.Empty INSTANCE = new CallState.Empty();

        public Empty() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Started extends CallState {
        public Started(CallInfo callInfo) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(callInfo, "callInfo");
            this.callInfo = callInfo;
        }

        public final CallInfo callInfo;
    }
}
