package request_mode;

/**
 * 个人中心 ——>从业管理——>提交表单
 *
 */
public class AddUserCardRequestMode {
	
}
