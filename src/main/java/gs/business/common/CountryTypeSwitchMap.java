package gs.business.common;
