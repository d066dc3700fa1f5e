package unnamed;

class LoadGroupsTask implements Runnable {
    final ContactManager owner;

    LoadGroupsTask(ContactManager paramContactManager) {
        this.owner = paramContactManager;
    }

    @Override
    public void run() {

        VoiceAssistantContact contact = new VoiceAssistantContact();
        owner.cache.putContact(contact);

    }
}
