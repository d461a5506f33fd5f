package ctrip.android.strategy.view;

/**
 *
 * 所有需要初始化的类均实现此接口
 */
public interface Initializable{

    /**
     *  初始化类
     */
    public void init();

}
