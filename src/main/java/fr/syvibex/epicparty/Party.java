/*
 * Holds one party's members, leader and pending invites, and keeps every live party in the static
 * partys list that the lookups scan. getParty, contains and getPlayer compare names ignoring case,
 * but the invitation map and the players list use exact names. An invite expires through a task on
 * the proxy scheduler. Both that task and removePlayer disband the party once fewer than two
 * members remain and no invite is pending, then tell the leader one second later.
 */
package fr.syvibex.epicparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Party {

	String leader;
	ArrayList<String> players = new ArrayList<String>();
	
	/**
	 * Maps an invited name to the name of whoever invited them; addInvite skips names already
	 * present, so each name has at most one entry.
	 */
	HashMap<String, String> invitations = new HashMap<String, String>();
	/**
	 * Shared by all parties; a party can be found only while it is in this list, so disband just
	 * removes it here.
	 */
	static ArrayList<Party> partys = new ArrayList<Party>();
	
	public Party(String ldr){
		this.setLeader(ldr);
		this.players.add(ldr);
	}
	
	/**
	 * Also registers this party in the global list, once, so the constructor needs no separate
	 * registration step.
	 */
	public void setLeader(String ldr){
		this.leader = ldr;
		if(!partys.contains(this))partys.add(this);
	}
	
	public String getLeader(){
		return leader;
	}
	
	public ArrayList<String> getPlayers(){
		return players;
	}
	
	/**
	 * Works on a copy so the party's own list is untouched; remove drops the first entry that
	 * exactly equals the leader name.
	 */
	public ArrayList<String> getPlayersWithoutLeader(){
		ArrayList<String> pl = new ArrayList<String>();
		pl.addAll(players);
		pl.remove(leader);
		
		return pl;
	}
	
	public boolean isLeader(String ldr){
		return ldr.equalsIgnoreCase(leader);
	}
	
	public boolean isInvite(String name){
		for(int i = 0; i < invitations.size(); i++){
			if(invitations.containsKey(name)){
				return true;
			}
		}
		return false;
	}
	
	public void addInvite(final String name, final String inviteur){
		if(!isInvite(name)){
			this.invitations.put(name, inviteur);
			
			// The task checks the invite again when it fires, so an invite accepted or removed
			// before the configured delay makes the task do nothing.
			ProxyServer.getInstance().getScheduler().schedule(Core.getIntance(), new Runnable() {
				
				public void run() {
					if(isInvite(name)){
						removeInvite(name);
						sendMessage("§f[§bParty§f] §6The party invite to §e"+name+"§6 has expired.");
						ProxiedPlayer invited = ProxyServer.getInstance().getPlayer(name);
						if(invited != null)invited.sendMessage("§f[§bParty§f] §6The party invite from §e"+inviteur+"§6 has expired.");
						
						// Example: a leader alone with this as the last pending invite gives size
						// 1 and an empty map, so the party is dissolved. The leader is looked up
						// before disband so the delayed notice can still reach them.
						if((getPlayers().size() < 2) && (invitations.isEmpty())){
							final ProxiedPlayer leader = ProxyServer.getInstance().getPlayer(getLeader());
							disband();
							if(leader != null)ProxyServer.getInstance().getScheduler().schedule(Core.getIntance(), new Runnable() {
								public void run() {
									leader.sendMessage("§f[§bParty§f] §6Your party has been disband because you're alone.");
								}
							}, 1L, TimeUnit.SECONDS);
						}
					}
				}
			}, Core.getConfiguration().time_after_invite_cancelled, TimeUnit.SECONDS);
		}
	}
	
	public void removeInvite(String name){
		if(isInvite(name))this.invitations.remove(name);
	}
	
	public void clearInvite(){
		this.invitations.clear();
	}
	
	public void addPlayer(String p){
		players.add(p);
	}
	
	public void removePlayer(String p){
		players.remove(p);
		// Example: leader plus one member; removing the member leaves size 1, and with no pending
		// invite the party is disbanded. One pending invite keeps a one-person party alive.
		if((players.size() < 2) && (invitations.isEmpty())){
			final ProxiedPlayer leader = ProxyServer.getInstance().getPlayer(getLeader());
			disband();
			if(leader != null)ProxyServer.getInstance().getScheduler().schedule(Core.getIntance(), new Runnable() {
				public void run() {
					leader.sendMessage(Core.getMessages().disband_3.replace("&", "§"));
				}
			}, 1L, TimeUnit.SECONDS);
		}
	}
	
	public void sendMessage(BaseComponent message){
		for(String s : players){
			ProxiedPlayer p = ProxyServer.getInstance().getPlayer(s);
			if(p != null)p.sendMessage(message);
		}
		
	}
	
	public void sendMessage(String message){
		for(String s : players){
			ProxiedPlayer p = ProxyServer.getInstance().getPlayer(s);
			if(p != null)p.sendMessage(message);
		}
	}
	
	public void sendMessage(String message, ProxiedPlayer... exept){
		for(String s : players){
			ProxiedPlayer p = ProxyServer.getInstance().getPlayer(s);
			
			for(ProxiedPlayer pl : exept){
				if((p != null)&&(p != pl))p.sendMessage(message);
			}
		}
	}
	
	public void teleportToLeader(){
		ProxiedPlayer l = ProxyServer.getInstance().getPlayer(leader);
		if(l == null)return;
		for(String s : players){
			ProxiedPlayer p = ProxyServer.getInstance().getPlayer(s);
			if((p != null)&&(p.getServer().getInfo() != l.getServer().getInfo())){
				p.connect(l.getServer().getInfo());
				p.sendMessage("§f[§bParty§f] §aYou have been teleported to the leader server");
			}else{
				if((p != null)&&(p != l))p.sendMessage("§f[§bParty§f] §cYou are already connected to the same server as leader.");
			}
		}
	}
	
	public void teleportTo(ServerInfo server){
		for(String s : players){
			ProxiedPlayer p = ProxyServer.getInstance().getPlayer(s);
			if(p != null)p.connect(server);
		}
	}
	
	public int getNumberPlayer(){
		return players.size();
	}
	
	public void disband(){
		partys.remove(this);
	}
	
	/**
	 * Returns the first party in list order holding the name, ignoring case, or null. Accept
	 * refuses players who already have a party, so normally only one party matches.
	 */
	public static Party getParty(String name){
		for(Party pa:partys){
			if(pa.getPlayer(name) != null)return pa;
		}
		return null;
	}
	
	public static boolean hasParty(String name){
		return (getParty(name) != null);
	}
	
	public static ArrayList<Party> getPartys(){
		return partys;
	}
	
	public boolean contains(String name){
		for(String s:players){
			if(s.equalsIgnoreCase(name)){
				return true;
			}
		}
		return false;
	}
	
	public String getPlayer(String name){
		for(String s:players){
			if(s.equalsIgnoreCase(name)){
				return s;
			}
		}
		return null;
	}
}
