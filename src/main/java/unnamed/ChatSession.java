/*
 * Keeps per-conversation state for one chat account: a cache of display names, the list positions
 * of voice messages from other users, and the first message seen from each sender. The constructor
 * derives the account type, and for types 9 and 10 a group id and the team flag. It then registers
 * contact, voice-play and, for those types, guild-admin handlers with EventCenter under this
 * object as source. Those handlers evict cached names or chain voice playback and report through
 * the ChatSessionCallback. release clears every collection and removes the handlers registered
 * under this source.
 */
package unnamed;

import android.util.Pair;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.guild.IGuildEvent;
import com.rennonix.ga.service.util.GenericContactEvent;
import com.rennonix.ga.service.voice.IVoicePlayEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatSession {
  /**
   * Keyed by contentIndex; holds only the first message of each new sender found by
   * updateMessageList.
   */
  private Map<Integer, ChatMessage> messageMap = new HashMap<Integer, ChatMessage>();
  private boolean teamSession;
  Map<String, String> nicknameCache = new HashMap<String, String>();
  /**
   * Rebuilt on each updateMessageList call; each pair holds a list position and a voice message
   * from another user, and VoicePlayHandler reads it.
   */
  List<Pair<Integer, ChatMessage>> voiceMessages = new ArrayList<Pair<Integer, ChatMessage>>();
  /**
   * Senders already stored in messageMap, so each one's name is fetched at most once per list
   * update pass.
   */
  private Set<String> senderAccounts = new HashSet<String>();
  private GenericContactEvent.ContactChange contactChangeHandler = new ContactChangeHandler(this);
  private IGuildEvent.GuildAdminsChangeEvent adminsChangeHandler = new GuildAdminsChangeHandler(this);
  private IVoicePlayEvent voicePlayHandler = new VoicePlayHandler(this);
  ChatSessionCallback callback;
  String account;
  int sessionType;
  private int accountType;
  private long groupId;
  private int counter = 0;

  public boolean isTeamSession() {
    return teamSession;
  }

  public ChatSession(ChatSessionCallback callback, String account) {
    this(callback, account, 0);
  }

  public ChatSession(ChatSessionCallback callback, String account, int sessionType) {
    this.sessionType = sessionType;
    teamSession = false;
    this.callback = callback;
    this.account = account;
    accountType = AccountUtils.getAccountType(account);
    // Account types 9 and 10 mark team sessions with a group id; only these also get the
    // guild-admin handler.
    if(accountType == 9 || accountType == 10) {
      groupId = AccountUtils.getGroupId(account);
      teamSession = true;
    }
    // Registration comes last, after accountType is set, because the admin handler depends on it.
    registerHandlers();
  }

  public void notifyChanged() {
    if (callback != null)
      callback.onDataChanged();
  }

  private void registerHandlers() {
    EventCenter.addHandlerWithSource(this, contactChangeHandler);
    EventCenter.addHandlerWithSource(this, voicePlayHandler);
    if(accountType == 9 || accountType == 10) {
      EventCenter.addHandlerWithSource(this, adminsChangeHandler);
    }
  }

  public int getAccountType() {
    return accountType;
  }

  /**
   * Returns the cached name, or asks AccountUtils with this session's account as context and
   * caches the answer; a null answer is not cached, so the next call looks it up again.
   */
  public String getCachedName(String account, String defaultName) {
    String name = nicknameCache.get(account);
    if (name == null) {
      name = AccountUtils.getDisplayName(this.account, account, defaultName);
      if (name != null)
        nicknameCache.put(account, name);
    }
    return name;
  }

  // remembers voice messages sent by others, with their list position
  private void addVoiceMessage(int i, ChatMessage message) {
    Pair<Integer, ChatMessage> messagePair = Pair.create(i, message);
    if (message.msgType == 3 && !message.senderAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount()))
    {
      this.voiceMessages.add(messagePair);
    }
  }

  /**
   * Rebuilds voiceMessages from the positions in messageList, and for each sender not seen before
   * stores the first message and warms the name cache; e.g. messages from A, B, A store A's first
   * and B's.
   */
  public void updateMessageList(List<ChatMessage> messageList) {
    Log.d("ChatSession", "updateMessageList size=" + messageList.size());
    voiceMessages.clear();
    for (int i = 0; i < messageList.size(); i++) {
      ChatMessage message = messageList.get(i);
      addVoiceMessage(i, message);
      if (messageMap.get(message.contentIndex) == null
              && !senderAccounts.contains(message.senderAccount)) {
        senderAccounts.add(message.senderAccount);
        messageMap.put(message.contentIndex, message);
        getCachedName(message.senderAccount, message.senderName);
      }
    }
  }

  /**
   * Empties all caches and unregisters every handler added under this session as source.
   */
  public void release() {
    nicknameCache.clear();
    voiceMessages.clear();
    senderAccounts.clear();
    messageMap.clear();
    EventCenter.removeSource(this);
  }
}
