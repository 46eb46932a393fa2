/*
 * Handles /reply (alias r). It sends the whole argument line to the player who last messaged the
 * sender, using MessageManager's record, and maps each lookup failure to its own format string.
 */
package me.telrelor.freelancing.bungee.message.message;

import me.telrelor.freelancing.bungee.message.utils.MessageCommandBase;
import me.telrelor.freelancing.bungee.message.utils.MessageFormat;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class ReplyCommand extends MessageCommandBase {
	public ReplyCommand() {
		super("bungee:reply", "", "reply", "r");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (this.isPlayer(sender)) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			if (args.length < 1) {
				sendLegacy(p, MessageFormat.replyUsage);
				return;
			}

			ProxiedPlayer reciever;
			try {
				// A reply needs an entry keyed by this player's UUID, created by MessageCommand or
				// by an earlier reply from the other player.
				reciever = this.getManager().getLastMessage(p.getUniqueId());

			} catch (MessageManager.NoOneToReplyTooException | MessageManager.CouldntFindPlayerException | MessageManager.PlayerNotOnlineException e) {
				String msg = "";
				if (e instanceof MessageManager.NoOneToReplyTooException) {
					msg = MessageFormat.noOneToReplyToo;
				} else if (e instanceof MessageManager.CouldntFindPlayerException) {
					msg = MessageFormat.unableToFindTarget;
				} else if (e instanceof MessageManager.PlayerNotOnlineException) {
					msg = MessageFormat.replyTargetOffline;
				}
				// %TARGET% is filled with the stored target's UUID, as its name is unknown when the
				// lookup fails.
				sendLegacy(sender, msg.replace("%TARGET%", String.valueOf(this.getManager().lastMessage.get(p.getUniqueId()))));
				return;
			}

			// All args form the message, since the target comes from the stored entry: "/r on my
			// way" sends "on my way".
			String message = String.join(" ", args);
			
			sendLegacy(p, MessageFormat.messageSend.replace("%RECIEVER%", reciever.getDisplayName())
					.replace("%MESSAGE%", message));
			sendLegacy(reciever, MessageFormat.messageRecieve.replace("%SENDER%", p.getDisplayName()).replace("%MESSAGE%", message));
			// Makes the exchange two-way: after A messages B, B's reply stores A→B here, so A can
			// reply back to B.
			this.getManager().lastMessage.put(reciever.getUniqueId(), p.getUniqueId());
		}
	}

}
