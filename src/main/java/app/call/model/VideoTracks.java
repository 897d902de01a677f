/*
 * Pairs a local and a remote WebRTC VideoTrack for CallState.Media and CallUpdate.Event. Equality,
 * hashing and toString all work over both tracks.
 */
package app.call.model;

import app.util.Strings;

import org.webrtc.VideoTrack;

import u.s.c.i;

public final class VideoTracks {
    public final VideoTrack localTrack;

    public final VideoTrack remoteTrack;

    public VideoTracks(VideoTrack local, VideoTrack remote) {
        i.e(local, "local");
        i.e(remote, "remote");
        this.localTrack = local;
        this.remoteTrack = remote;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once; otherwise both tracks must pass the i.a
        // comparison.
        if (this != obj) {
            if (obj instanceof VideoTracks) {
                VideoTracks other = (VideoTracks) obj;
                if (i.a(this.localTrack, other.localTrack) && i.a(this.remoteTrack,
                        other.remoteTrack)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        VideoTrack local = this.localTrack;
        int remoteHash = 0;
        // Combines as 31*hash(local)+hash(remote), with null counted as 0, e.g. hashes 2 and 5
        // give 2*31+5 = 67.
        int localHash = (local != null ? local.hashCode() : 0) * 31;
        VideoTrack remote = this.remoteTrack;
        if (remote != null) {
            remoteHash = remote.hashCode();
        }
        return localHash + remoteHash;
    }

    @Override
    public String toString() {
        // Renders as VideoTracks(local=..., remote=...) using each track's own toString.
        return Strings.newBuilder("VideoTracks(local=").append(this.localTrack).append(", remote=")
                .append(this.remoteTrack).append(")").toString();
    }
}
