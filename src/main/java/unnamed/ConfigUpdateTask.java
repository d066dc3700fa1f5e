/*
 * Runnable posted with a delay by GameManager; it requests the game config and passes
 * ConfigResultCallback to handle the reply.
 */
package unnamed;

class ConfigUpdateTask implements Runnable {
    final GameManager owner;

    ConfigUpdateTask(GameManager gameManager) {
        this.owner = gameManager;
    }

    @Override
    public void run() {
        owner.requestGameConfig(new ConfigResultCallback(this, owner));
    }
}
