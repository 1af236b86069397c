/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): Contact, a stored contact
 * profile. The app only names the type (in IYWCrossContactProfileCallback.updateContactInfo); none is ever created.
 */
package com.alibaba.mobileim.lib.model.contact;

public class Contact {
}
