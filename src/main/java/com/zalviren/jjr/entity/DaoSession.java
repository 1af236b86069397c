/*
 * greenDAO session that holds one DAO for each of five entity types. The constructor clones each
 * DaoConfig from the shared map and gives the clone its own identity scope of the requested type.
 * It then builds the DAO on that clone and registers it by entity class, so the base session's
 * generic insert, load and delete calls reach it. clear() empties all five identity scopes.
 */
package com.zalviren.jjr.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of all entities.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig customerBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig groupCustomerBeanDaoConfig;
    private final DaoConfig historySearchBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    private final CustomerBeanDao customerBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final GroupCustomerBeanDao groupCustomerBeanDao;
    private final HistorySearchBeanDao historySearchBeanDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions built from the
        // same map. A map without this key makes get return null and the clone call throw.
        customerBeanDaoConfig = daoConfigMap.get(CustomerBeanDao.class).clone();
        customerBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        groupCustomerBeanDaoConfig = daoConfigMap.get(GroupCustomerBeanDao.class).clone();
        groupCustomerBeanDaoConfig.initIdentityScope(type);

        historySearchBeanDaoConfig = daoConfigMap.get(HistorySearchBeanDao.class).clone();
        historySearchBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        customerBeanDao = new CustomerBeanDao(customerBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        groupCustomerBeanDao = new GroupCustomerBeanDao(groupCustomerBeanDaoConfig, this);
        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps the entity class to its DAO for AbstractDaoSession's class-based methods; an entity
        // class that is not registered here cannot be handled that way.
        registerDao(CustomerBean.class, customerBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(GroupCustomerBean.class, groupCustomerBeanDao);
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(User.class, userDao);
    }

    /**
     * After clearing, later loads build fresh objects from the database instead of returning
     * cached instances.
     */
    public void clear() {
        customerBeanDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
        groupCustomerBeanDaoConfig.clearIdentityScope();
        historySearchBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public CustomerBeanDao getCustomerBeanDao() {
        return customerBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public GroupCustomerBeanDao getGroupCustomerBeanDao() {
        return groupCustomerBeanDao;
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
