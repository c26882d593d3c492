// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: the in-process "server".
// It keeps every account that logged in, the listeners bound to each account, the blacklists and
// the conversations, so two accounts logged in within one process can message and call each
// other. Listeners are called on the thread that caused the event, outside the hub's lock.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EMHub {

    /** Everything the hub keeps for one account. */
    static final class Account {
        final String name;
        String password;
        boolean online;
        final List<EMMessageListener> messageListeners = new ArrayList<>();
        final List<EMCallStateChangeListener> callListeners = new ArrayList<>();
        final Set<String> blacklist = new HashSet<>();
        /** Conversations keyed by the peer's account, oldest message first. */
        final Map<String, List<EMMessage>> conversations = new HashMap<>();
        /** Messages that found the account offline or without listeners, delivered when it has both. */
        final List<EMMessage> offline = new ArrayList<>();

        Account(String name) {
            this.name = name;
        }

        List<EMMessage> conversation(String peer) {
            List<EMMessage> list = conversations.get(peer);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(peer, list);
            }
            return list;
        }
    }

    static final EMHub INSTANCE = new EMHub();

    private final Map<String, Account> accounts = new HashMap<>();
    /** Listeners added while nobody was logged in; they belong to the next account to log in. */
    private final List<EMMessageListener> pendingMessageListeners = new ArrayList<>();
    private final List<EMCallStateChangeListener> pendingCallListeners = new ArrayList<>();
    private String current;

    private EMHub() {
    }

    synchronized Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(name);
            accounts.put(name, account);
        }
        return account;
    }

    synchronized boolean accepts(String name, String password) {
        Account account = accounts.get(name);
        return account != null && password.equals(account.password);
    }

    synchronized String current() {
        return current;
    }

    synchronized boolean isOnline(String name) {
        Account account = accounts.get(name);
        return account != null && account.online;
    }

    /** Marks the account online and current, then delivers what was kept for it. */
    void login(String name) {
        synchronized (this) {
            Account account = account(name);
            account.online = true;
            current = name;
            account.messageListeners.addAll(pendingMessageListeners);
            account.callListeners.addAll(pendingCallListeners);
            pendingMessageListeners.clear();
            pendingCallListeners.clear();
        }
        flush(name);
    }

    /** Delivers the kept messages once the account is online and has a listener. */
    private void flush(String name) {
        List<EMMessage> waiting;
        synchronized (this) {
            Account account = account(name);
            if (!account.online || account.messageListeners.isEmpty()) {
                return;
            }
            waiting = new ArrayList<>(account.offline);
            account.offline.clear();
        }
        deliver(name, waiting);
    }

    synchronized void logout() {
        if (current != null) {
            account(current).online = false;
            current = null;
        }
    }

    /** Logs every account out and drops every listener. */
    synchronized void newRun() {
        for (Account account : accounts.values()) {
            account.online = false;
            account.messageListeners.clear();
            account.callListeners.clear();
        }
        pendingMessageListeners.clear();
        pendingCallListeners.clear();
        current = null;
    }

    void addMessageListener(EMMessageListener listener) {
        String owner;
        synchronized (this) {
            owner = current;
            if (owner == null) {
                pendingMessageListeners.add(listener);
                return;
            }
            account(owner).messageListeners.add(listener);
        }
        flush(owner);
    }

    synchronized void removeMessageListener(EMMessageListener listener) {
        pendingMessageListeners.remove(listener);
        for (Account account : accounts.values()) {
            account.messageListeners.remove(listener);
        }
    }

    synchronized void addCallListener(EMCallStateChangeListener listener) {
        if (current == null) {
            pendingCallListeners.add(listener);
        } else {
            account(current).callListeners.add(listener);
        }
    }

    synchronized void removeCallListener(EMCallStateChangeListener listener) {
        pendingCallListeners.remove(listener);
        for (Account account : accounts.values()) {
            account.callListeners.remove(listener);
        }
    }

    synchronized List<EMMessageListener> messageListeners(String name) {
        return new ArrayList<>(account(name).messageListeners);
    }

    synchronized List<EMCallStateChangeListener> callListeners(String name) {
        return new ArrayList<>(account(name).callListeners);
    }

    synchronized boolean isBlocked(String owner, String user) {
        return account(owner).blacklist.contains(user);
    }

    synchronized void setBlocked(String owner, String user, boolean blocked) {
        if (blocked) {
            account(owner).blacklist.add(user);
        } else {
            account(owner).blacklist.remove(user);
        }
    }

    /**
     * Stores a sent message in both conversations (commands are not stored) and hands the
     * recipient's copy to its listeners, or keeps it until the recipient logs in.
     */
    void post(EMMessage sent) {
        EMMessage received = sent.copyForReceiver();
        boolean online;
        synchronized (this) {
            if (sent.getType() != EMMessage.Type.CMD) {
                account(sent.getFrom()).conversation(sent.getTo()).add(sent);
                account(sent.getTo()).conversation(sent.getFrom()).add(received);
            }
            Account recipient = account(sent.getTo());
            online = recipient.online && !recipient.messageListeners.isEmpty();
            if (!online) {
                recipient.offline.add(received);
            }
        }
        if (online) {
            List<EMMessage> one = new ArrayList<>();
            one.add(received);
            deliver(sent.getTo(), one);
        }
    }

    /** Hands received messages to the account's listeners and tells each sender it arrived. */
    private void deliver(String name, List<EMMessage> messages) {
        List<EMMessageListener> listeners = messageListeners(name);
        if (messages.isEmpty() || listeners.isEmpty()) {
            return;
        }
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : messages) {
            (message.getType() == EMMessage.Type.CMD ? commands : chats).add(message);
        }
        for (EMMessageListener listener : listeners) {
            if (!chats.isEmpty()) {
                listener.onMessageReceived(new ArrayList<>(chats));
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(new ArrayList<>(commands));
            }
        }
        for (EMMessage message : chats) {
            EMMessage original = find(message.getFrom(), name, message.getMsgId());
            if (original != null) {
                List<EMMessage> one = new ArrayList<>();
                one.add(original);
                for (EMMessageListener listener : messageListeners(message.getFrom())) {
                    listener.onMessageDelivered(one);
                }
            }
        }
    }

    /** The message with this id in owner's conversation with peer, or null. */
    synchronized EMMessage find(String owner, String peer, String msgId) {
        for (EMMessage message : account(owner).conversation(peer)) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** The reader has read msgId from peer: the sender's message is marked and its listeners told. */
    void ackRead(String reader, String peer, String msgId) {
        EMMessage original = find(peer, reader, msgId);
        if (original == null || original.isAcked()) {
            return;
        }
        original.setAcked(true);
        List<EMMessage> one = new ArrayList<>();
        one.add(original);
        for (EMMessageListener listener : messageListeners(peer)) {
            listener.onMessageRead(one);
        }
    }
}
