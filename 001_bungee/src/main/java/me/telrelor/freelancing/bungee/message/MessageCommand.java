/*
 * Handles /message and its aliases. A player names an online target and some text, both sides
 * receive a formatted line, and the target's reply partner in the shared map is set to the sender
 * so ReplyCommand can answer.
 */
package me.telrelor.freelancing.bungee.message;

import java.util.Arrays;

import me.telrelor.freelancing.bungee.BungeeMessage;
import me.telrelor.freelancing.bungee.utils.MessageFormat;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class MessageCommand extends Command {

	private MessageManager manager;
	
	public MessageCommand(MessageManager manager) {
		// The name is "bungee:message", the second argument is the permission and is left empty,
		// and the aliases are message, msg and m.
		super("bungee:message", "", "message", "msg", "m");
		this.manager = manager;
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {

		if(sender instanceof ProxiedPlayer)
		{
			ProxiedPlayer player = (ProxiedPlayer) sender;
			
			// Needs at least a target name and one word of text.
			if(args.length < 2)
			{
				manager.sendLegacy(player, MessageFormat.messageUsage);
				return;
			}
			
			ProxiedPlayer target = BungeeMessage.getInstance().getProxy().getPlayer(args[0]);
			
			if(target == null)
			{
				manager.sendLegacy(player, MessageFormat.unableToFindTarget.replace("%TARGET%", args[0]));
				return;
			}
			
			if(target.getUniqueId() == player.getUniqueId())
			{
				manager.sendLegacy(player, MessageFormat.cannotMessageSelf);
				return;
			}
			
			// Everything after the target name is joined with single spaces, e.g. args [Bob, hi,
			// there] gives "hi there".
			String message = String.join(" ", Arrays.asList(args).subList(1, args.length));
			
			manager.sendLegacy(player, MessageFormat.messageSend.replace("%RECIEVER%", target.getDisplayName()).replace("%MESSAGE%", message));
			manager.sendLegacy(target, MessageFormat.messageRecieve.replace("%SENDER%", player.getDisplayName()).replace("%MESSAGE%", message));
			
			// Keyed by the receiver, so the receiver's next /reply goes back to this sender.
			manager.lastMessage.put(target.getUniqueId(), player.getUniqueId());
			return;
		} 
		else
		{
			manager.sendLegacy(sender, ChatColor.RED + "This command is only avaliable to players!");
		}
	}
	
}
