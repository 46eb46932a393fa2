/*
 * Handles /reply and /r. It looks up who last messaged the player, sends the text to that player
 * using the same formats as /message, and sets the target's partner back to the player so the
 * conversation can continue.
 */
package me.telrelor.freelancing.bungee.message;

import me.telrelor.freelancing.bungee.utils.MessageFormat;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class ReplyCommand extends Command {
	
	private MessageManager manager;
	
	public ReplyCommand(MessageManager manager) {
		super("bungee:reply", "", "reply", "r");
		this.manager = manager;
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		
		if(sender instanceof ProxiedPlayer)
		{
			ProxiedPlayer player = (ProxiedPlayer) sender;
			
			// Unlike /message there is no target argument, so a single word is enough.
			if(args.length < 1)
			{
				manager.sendLegacy(player, MessageFormat.replyUsage);
				return;
			}
			
			ProxiedPlayer target;
			
			try 
			{
				target = manager.getLastMessage(player.getUniqueId());
			}
			catch (MessageManager.NoOneToReplyTooException | MessageManager.CouldntFindPlayerException | MessageManager.PlayerNotOnlineException e) 
			{
				// Each exception selects its own message; the stored UUID string fills %TARGET%
				// because no player object is available in these cases.
				if(e instanceof MessageManager.NoOneToReplyTooException)
					manager.sendLegacy(player, MessageFormat.noOneToReplyToo);
				else if(e instanceof MessageManager.CouldntFindPlayerException)
					manager.sendLegacy(player, MessageFormat.unableToFindTarget.replace("%TARGET%", manager.lastMessage.get(player.getUniqueId()).toString()));
				else if(e instanceof MessageManager.PlayerNotOnlineException)
					manager.sendLegacy(player, MessageFormat.replyTargetOffline.replace("%TARGET%", manager.lastMessage.get(player.getUniqueId()).toString()));
				return;
			}
			
			// All arguments make up the text, e.g. [see, you] gives "see you".
			String message = String.join(" ", args);
			
			manager.sendLegacy(player, MessageFormat.messageSend.replace("%RECIEVER%", target.getDisplayName()).replace("%MESSAGE%", message));
			manager.sendLegacy(target, MessageFormat.messageRecieve.replace("%SENDER%", player.getDisplayName()).replace("%MESSAGE%", message));
			
			// The same update as /message, so after an exchange each player's reply points at the
			// other.
			manager.lastMessage.put(target.getUniqueId(), player.getUniqueId());
			return;
		} 
		else
		{
			manager.sendLegacy(sender, ChatColor.RED + "This command is only avaliable to players!");
		}
	}

}
