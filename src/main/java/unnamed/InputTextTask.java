package unnamed;

/**
 * Sends a text of the float chat off the main thread.
 */
class InputTextTask implements Runnable {
    final ChatRoomView owner;
    final String message;

    InputTextTask(ChatRoomView owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ManagerProxy.getManager(ChatService.class).sendTextFromFloat(owner.account, message);
    }
}
