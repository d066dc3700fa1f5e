/*
 * When run, stores a new VoiceAssistantContact in the cached contacts, replacing any entry with
 * the same account.
 */
package unnamed;

class LoadGroupsTask implements Runnable {
    final ContactManager owner;

    LoadGroupsTask(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        VoiceAssistantContact contact = new VoiceAssistantContact();
        owner.cache.putContact(contact);

    }
}
