package com.velraria.kiddingapp3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lb.auto_fit_textview.AutoResizeTextView;

public class StrokeTextView extends AutoResizeTextView {
    private boolean stroke = false; //테두리 두르기 유무
    private float strokeWidth = 0.0f; //테두리 굵기
    private int strokeColor; //테두리 색상

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    //attr.xml에 저장된 값들 가져오는 부분
    private void initView(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        stroke = styledAttrs.getBoolean(R.styleable.StrokeTextView_stroke, false);
        strokeWidth = styledAttrs.getFloat(R.styleable.StrokeTextView_strokeWidth, 0.0f);
        strokeColor = styledAttrs.getColor(R.styleable.StrokeTextView_strokeColor, 0xffffffff);
        styledAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(stroke) { //테두리 두르기 값이 true일 때
            //현재 textView에 설정된 textColor 값을 저장해놓고
            ColorStateList states = getTextColors();
            //Paint의 Style 값을 STROKE로 변경해주면서 테두리를 그린다.
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            //테두리 색상 설정 후 draw(onDraw) 실행
            //값을 다시 원래 값으로 셋팅한다.(text color)
            setTextColor(strokeColor);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(states);
        }
        super.onDraw(canvas);
    }
}
