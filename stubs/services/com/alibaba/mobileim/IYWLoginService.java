/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): IYWLoginService.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
