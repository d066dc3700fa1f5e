package unnamed;

class LoadContactsTask implements Runnable {
    final ContactManager owner;

    LoadContactsTask(ContactManager paramContactManager) {
        this.owner = paramContactManager;
    }

    @Override
    public void run() {

        LoadContactsRequest req = new LoadContactsRequest();
        this.owner.cache.putContact(req);
    }
}
