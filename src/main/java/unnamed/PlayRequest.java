package unnamed;

/**
 * One startPlay request queued to AudioPlayerHandler. The two ints keep startPlay's order:
 * streamType holds its mode argument (AudioPlayer's codec type) and amrMode its stream type
 * argument (passed on to onData).
 */
class PlayRequest {
    final String path;
    final int streamType;
    final int amrMode;
    final Object owner;

    PlayRequest(String path, int streamType, int amrMode, Object owner) {
        this.path = path;
        this.streamType = streamType;
        this.amrMode = amrMode;
        this.owner = owner;
    }
}
