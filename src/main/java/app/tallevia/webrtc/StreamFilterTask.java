/*
 * Reads the participant list from a server message and keeps only participants that publish
 * exactly one stream. It first disposes the helper's callDisposable, which in the shown code holds
 * JoinCompletionMapper's one-second wait for a participant.
 */
package app.tallevia.webrtc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StreamFilterTask<V> implements Callable {
    public final WebRtcHelper owner;
    public final JSONObject json;

    @Override
    public Object call() throws JSONException {
        final io.reactivex.rxjava3.disposables.Disposable disposable = owner.callDisposable;
        if (disposable != null) disposable.dispose();
        // The list lives under the key "value"; if that key is missing, JSONException is thrown.
        final JSONArray participants = json.getJSONArray("value");
        final kotlin.ranges.IntRange indices = kotlin.ranges.RangesKt.until(0, participants.length());
        final List<JSONObject> candidates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
        final Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            candidates.add(participants.getJSONObject(((kotlin.collections.IntIterator) iterator).nextInt()));
        }
        // keep only participants publishing exactly one stream
        final List<JSONObject> array = new ArrayList<>();
        for (final JSONObject next : candidates) {
            final JSONArray jsonArray = next.has("streams") ? next.getJSONArray("streams") : null;
            // For example, entries with one stream, with no "streams" key and with two streams
            // give a one-element result holding only the first entry.
            if (jsonArray != null && jsonArray.length() == 1) {
                array.add(next);
            }
        }
        return array;
    }

    public StreamFilterTask(WebRtcHelper owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }
}
