package quarefen;

// shows the cockroach window over the home screen after "delay" seconds
public class Coco_Activity extends Spider_Activity {

	@Override
	protected int getInsectID() {
		return ShowInsect_Dialog.COCO_ID;
	}
}
