/*
 * Lazily created singleton that owns the reply map from receiver UUID to last sender UUID. It
 * registers both commands when it is built and turns a map entry into an online player for
 * replies, raising a separate checked exception for each failure.
 */
package me.telrelor.freelancing.bungee.message;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.telrelor.freelancing.bungee.BungeeMessage;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MessageManager {

	private static MessageManager instance;
	
	public static MessageManager getInstance()
	{
		// The first call builds the manager and registers the commands; BungeeMessage.onEnable
		// makes this call at startup.
		return instance == null ? instance = new MessageManager() : instance;
	}
	
	/**
	 * Concurrent map because both commands read and write it; the shown code only overwrites
	 * entries and never removes them.
	 */
	public ConcurrentHashMap<UUID, UUID> lastMessage;
	
	public MessageManager()
	{
		lastMessage = new ConcurrentHashMap<>();
		
		BungeeMessage plugin = BungeeMessage.getInstance();
		
		plugin.getProxy().getPluginManager().registerCommand(plugin, new MessageCommand(this));
		plugin.getProxy().getPluginManager().registerCommand(plugin, new ReplyCommand(this));
	}
	
	public ProxiedPlayer getLastMessage(UUID uuid) throws NoOneToReplyTooException, CouldntFindPlayerException, PlayerNotOnlineException
	{
		if(lastMessage.containsKey(uuid))
		{
			ProxiedPlayer player = BungeeMessage.getInstance().getProxy().getPlayer(lastMessage.get(uuid));
			// A null result means the proxy has no player with that UUID at the moment.
			if(player == null) throw new CouldntFindPlayerException();
			if(!player.isConnected()) throw new PlayerNotOnlineException();
			return player;
		}
		else
		{
			throw new NoOneToReplyTooException();
		}
	}
	
	public void sendLegacy(CommandSender sender, String text)
	{
		// Turns text that already carries section-sign colour codes into chat components.
		sender.sendMessage(TextComponent.fromLegacyText(text));
	}
	
	public class NoOneToReplyTooException extends Exception
	{

		public static final long serialVersionUID = 8897619156441950450L;
	
	}
	
	public class CouldntFindPlayerException extends Exception
	{

		public static final long serialVersionUID = 2973880862594956571L;
	
	}
	
	public class PlayerNotOnlineException extends Exception
	{

		public static final long serialVersionUID = 7366332496557940624L;
		
	}
}
