/*
 * Handles /message (aliases msg and m) for players. It looks up the named online target, sends the
 * formatted text to both sides and records the sender as the target's reply partner in
 * MessageManager.
 */
package me.telrelor.freelancing.bungee.message.message;

import java.util.Arrays;

import me.telrelor.freelancing.bungee.message.BungeeMessage;
import me.telrelor.freelancing.bungee.message.utils.MessageCommandBase;
import me.telrelor.freelancing.bungee.message.utils.MessageFormat;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MessageCommand extends MessageCommandBase {
	public MessageCommand() {
		super("bungee:message", "", "message", "msg", "m");
		
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (this.isPlayer(sender)) {
			ProxiedPlayer p = (ProxiedPlayer) sender;

			if (args.length < 2) {
				sendLegacy(p, MessageFormat.messageUsage);
				return;
			}

			ProxiedPlayer reciever = BungeeMessage.getInstance().getProxy().getPlayer(args[0]);
			if (reciever == null) {
				sendLegacy(p, MessageFormat.unableToFindTarget.replace("%TARGET%", args[0]));
				return;
			}

			if (reciever.getUniqueId() == p.getUniqueId()) {
				sendLegacy(p, MessageFormat.cannotMessageSelf);
				return;
			}

			// The words after the target name, rejoined with single spaces: "/msg Steve hi there"
			// gives args [Steve, hi, there] and msg "hi there".
			String msg = String.join(" ", Arrays.asList(args).subList(1, args.length));
			sendLegacy(p, MessageFormat.messageSend.replace("%RECIEVER%", reciever.getDisplayName())
					.replace("%MESSAGE%", msg));
			sendLegacy(reciever, MessageFormat.messageRecieve.replace("%SENDER%", p.getDisplayName()).replace("%MESSAGE%", msg));
			// Keyed by the receiver, so the receiver's next /reply goes back to this sender.
			this.getManager().lastMessage.put(reciever.getUniqueId(), p.getUniqueId());

		}
	}

}
