/*
 * Lazy singleton that registers both commands when first created. It keeps, for each player UUID,
 * the UUID of whoever last messaged them. getLastMessage turns that entry into an online player or
 * throws one of three exceptions saying why it can't.
 */
package me.telrelor.freelancing.bungee.message.message;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.telrelor.freelancing.bungee.message.BungeeMessage;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MessageManager {
	private static MessageManager instance;

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	/**
	 * Maps receiver UUID to last sender UUID and is written by both commands after each delivered
	 * message.
	 */
	public ConcurrentHashMap<UUID, UUID> lastMessage = new ConcurrentHashMap<>();

	/**
	 * Must run after BungeeMessage.onEnable has set the plugin instance, since command
	 * registration needs it.
	 */
	public MessageManager() {
		BungeeMessage plugin = BungeeMessage.getInstance();

		plugin.getProxy().getPluginManager().registerCommand(plugin, new MessageCommand());
		plugin.getProxy().getPluginManager().registerCommand(plugin, new ReplyCommand());

	}

	/**
	 * Checks run in this order: no entry, no player found for the stored UUID, player not
	 * connected.
	 */
	public ProxiedPlayer getLastMessage(UUID uuid) throws NoOneToReplyTooException, CouldntFindPlayerException, PlayerNotOnlineException {
		if (lastMessage.containsKey(uuid)) {
			ProxiedPlayer target = BungeeMessage.getInstance().getProxy().getPlayer(lastMessage.get(uuid));
			if (target == null) {
				throw new CouldntFindPlayerException();
			}
			if (!target.isConnected()) {
				throw new PlayerNotOnlineException();
			}

			return target;
		}
		throw new NoOneToReplyTooException();
	}

	public class NoOneToReplyTooException extends Exception {
		public static final long serialVersionUID = 8897619156441950450L;
	}

	public class CouldntFindPlayerException extends Exception {
		public static final long serialVersionUID = 2973880862594956571L;
	}

	public class PlayerNotOnlineException extends Exception {
		public static final long serialVersionUID = 7366332496557940624L;
	}
}
