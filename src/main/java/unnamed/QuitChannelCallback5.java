package unnamed;

class QuitChannelCallback5 extends ResultCallback {
    final GuildChannelManager owner;

    QuitChannelCallback5(GuildChannelManager manager, Object context) {
        super(context);
        this.owner = manager;
    }

    @Override
    public void onResult(int result, String message, Object... args) {
        int channelId = 0;
        // The channel id defaults to 0 without args. args[0] must be an Integer or the cast
        // throws.
        if(args != null && args.length >= 1) {
            channelId = ((Integer)args[0]).intValue();
        }

        this.owner.onQuitChannel(result, message, channelId, this.getSubCallback());
    }
}
