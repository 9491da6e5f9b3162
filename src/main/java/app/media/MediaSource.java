/*
 * Contract for a media source prepared on a Looper, which hands out periods and DRM sessions tied
 * to a caller-supplied EventDispatcher.
 */
package app.media;

import android.os.Looper;

import factories.IndexedFactory;

import format.TrackFormat;

import period.SourcePeriod;

import player.PlaybackListener;

public interface MediaSource {
    public static final IndexedFactory DEFAULT_FACTORY = new IndexedFactory(22);

    int getSupportedType(TrackFormat format);

    void prepareSource(Looper looper, PlaybackListener listener);

    void start();

    SourcePeriod createPeriod(EventDispatcher eventDispatcher, TrackFormat allocator);

    void release();

    DrmSession createDrmSession(EventDispatcher eventDispatcher, TrackFormat format);
}
