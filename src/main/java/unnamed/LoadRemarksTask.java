package unnamed;

class LoadRemarksTask implements Runnable {
    final ContactManager owner;

    LoadRemarksTask(ContactManager paramContactManager) {
        this.owner = paramContactManager;
    }

    @Override
    public void run() {

        CustomerServiceContact contact = new CustomerServiceContact();
        owner.cache.putContact(contact);
    }
}
