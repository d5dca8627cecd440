/*
 * Declares Retrofit GET endpoints; each returns a Call whose body is a Result wrapping a list of
 * one exam-info model type.
 */
package com.example.user1.nimcet.api;

import com.example.user1.nimcet.model.EligibilityCriteria;
import com.example.user1.nimcet.model.MarksDistributionCriteria;
import com.example.user1.nimcet.model.PaperPattern;
import com.example.user1.nimcet.model.Result;
import com.example.user1.nimcet.model.Syllabus;

import retrofit2.Call;
import retrofit2.http.GET;

public interface  Api  {

      /**
       * The trailing slash matters when this is a Retrofit base URL: relative paths such as
       * "syllabus" are then appended after exam_info/ instead of replacing that segment.
       */
      String  BASE_URL ="https://exam-api.example/production/api/v1/exam_info/";

      // call  type of method and name  uri (return method)
    @GET("paperPattern")
    Call<Result<PaperPattern>>  getPaperPattern();

    @GET("eligibilityCriteria")
    Call<Result<EligibilityCriteria>> getCriteria();

    @GET("syllabus")
    Call<Result<Syllabus>> getSyllabus();

    @GET("marksDistribution")
    Call<Result<MarksDistributionCriteria>> getMarksDistributionCriteria();
}
