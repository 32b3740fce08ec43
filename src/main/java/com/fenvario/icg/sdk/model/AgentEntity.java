/*
 * Holds proxy, authentication and routing settings as public mutable fields, with result and msg
 * status inherited from BaseEntity. copy produces a field-by-field duplicate, and OperatorType
 * names the mobile carrier behind the connection.
 */
package com.fenvario.icg.sdk.model;

import com.fenvario.icg.sdk.common.WorkMode;

public class AgentEntity extends BaseEntity {

	/**
	 * Defaults to OTHER, whose toString gives the unknown label, until a carrier is assigned.
	 */
	public OperatorType operatorType = OperatorType.OTHER;
	public String token;
	public String key;
	public String proxyIp;
	public int proxyPort;
	public int proxySslPort;
	public String xAppId;	
	public String authParam;
	public String mobile;
	public String proxyDomain;
	public boolean isEncrypt;
	public String uaKey;
	public boolean notifyFlag = false;
	public int expireInterval;
	public String extra;
	public String appRequestUrl;
	private static final long serialVersionUID = -7882179184656122574L;
	/**
	 *  合作伙伴ID
	 */
	public String partyId;
	
	/**
	 *  合作伙伴密钥
	 */
	public String partySecret;
	
	/**
	 *  应用id
	 */
	public String appId;
	
	public String appSign;
	
	public int proxyType;
	public int realProxyType;
	
	public WorkMode workMode;
	public String authModel;
	/*
	 * 远程服务器ip
	 */
	public String remoteIp;
	public int remotePort;
	/*
	 * 本地ip
	 */
	public String localIp;
	/*
	 * 本地udp端口
	 */
	public int localUdpPort;
	
	public AgentAuthEntity agentAuthEntity;

	/**
	 * Only result is set; msg keeps whatever BaseEntity gives it.
	 */
	public AgentEntity(int result){
		this.result = result;
	}
	
	public AgentEntity(int result, String msg) {
		this.result = result;
		this.msg = msg;
	}
	
	/**
	 * Shallow copy: agentAuthEntity, operatorType and workMode are shared by reference with the
	 * original. realProxyType is not assigned, so the copy holds 0 there.
	 */
	public AgentEntity copy() {
		AgentEntity agent = new AgentEntity(this.getResult(), this.getMsg());
		agent.token = this.token;
		agent.key = this.key;
		agent.mobile = this.mobile;
		agent.proxyIp = this.proxyIp;
		agent.proxyPort = this.proxyPort;
		agent.proxySslPort = this.proxySslPort;
		agent.proxyDomain = this.proxyDomain;
		agent.xAppId = this.xAppId;
		agent.authParam = this.authParam;
		agent.uaKey = this.uaKey;
		agent.operatorType = this.operatorType;
		agent.extra = this.extra;
		agent.expireInterval = this.expireInterval;
		agent.notifyFlag = this.notifyFlag;
		agent.appRequestUrl = this.appRequestUrl;
		agent.partyId = this.partyId;
		agent.partySecret = this.partySecret;
		agent.appId = this.appId;
		agent.appSign = this.appSign;
		agent.proxyType = this.proxyType;
		agent.workMode = this.workMode;
		agent.authModel = this.authModel;
		agent.remoteIp = this.remoteIp;
		agent.remotePort = this.remotePort;
		agent.localIp = this.localIp;
		agent.localUdpPort = this.localUdpPort;
		agent.agentAuthEntity = this.agentAuthEntity;
		agent.isEncrypt = this.isEncrypt;
		return agent;
	}


	/**
	 * Each constant carries a numeric code: 1 to 3 for the three named carriers and 0 for OTHER.
	 */
	public enum OperatorType{
    	CMCC(1), //中国移动
    	CMUC(2), //中国联通
    	CMTC(3), //中国电信
    	OTHER(0);//其他
		/**
		 * Package-private with no getter, so code outside this package cannot read the numeric
		 * code directly.
		 */
		int value;
    	private OperatorType(int operator){
    		this.value = operator;
    	}
    	/**
    	 * Returns a carrier display label chosen by value rather than the constant's name.
    	 */
    	@Override
    	public String toString() {
    		String name = "未知";
    		// Example: CMUC has value 2 and maps to the second label. OTHER has value 0, matches
    		// no case and keeps the default unknown label.
    		switch (value) {
				case 1:
					name = "中国移动";
					break;
				case 2:
					name = "中国联通";
					break;
				case 3:
					name = "中国电信";
					break;
			}
    		return name;
    	}
	}

}
